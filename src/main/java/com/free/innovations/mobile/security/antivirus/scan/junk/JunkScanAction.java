package com.free.innovations.mobile.security.antivirus.scan.junk;

import d.f_2;
import d.l;

/**
 * Bridges f_2.a_2 to scanPackageCacheSizes and casts its argument to l.
 */
final class JunkScanAction implements f_2.a_2 {

    private final CleanScannerImpl scanner;

    private JunkScanAction(CleanScannerImpl scanner) {
        this.scanner = scanner;
    }

    public static f_2.a_2 create(CleanScannerImpl scanner) {
        return new JunkScanAction(scanner);
    }

    @Override
    public void a(Object o) {
        scanner.scanPackageCacheSizes((l) o);
    }
}
