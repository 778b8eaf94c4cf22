/*
 * Adapts a BoostHelper callback to the bottom sheet: when onDone runs, it hands the MemoryInfo
 * captured at creation to the sheet's onLeftMemoryInfo. The private constructor leaves create as
 * the only way to build one.
 */
package com.free.innovations.mobile.security.antivirus.scan.view;

import android.app.ActivityManager;

import com.fast.android.boostlibrary.helper.BoostHelper;

final class ScanSheetMemoryStepTwo implements BoostHelper.Callback {
  private final ScanBottomNewSheet sheet;
  private final ActivityManager.MemoryInfo memoryInfo;

  private  ScanSheetMemoryStepTwo(ScanBottomNewSheet sheet, ActivityManager.MemoryInfo memoryInfo) {
    this.sheet = sheet;
    this.memoryInfo = memoryInfo;
  }

  @Override public void onDone() {
    sheet.onLeftMemoryInfo(memoryInfo);
  }

  public static BoostHelper.Callback create(ScanBottomNewSheet sheet, ActivityManager.MemoryInfo memoryInfo) {
    return new ScanSheetMemoryStepTwo(sheet, memoryInfo);
  }
}
