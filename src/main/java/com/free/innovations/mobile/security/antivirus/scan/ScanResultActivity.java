/*
 * Hosts the scan result screen. initData sets up the data sources and reports the same code to the
 * end-page controller through one of two callbacks, chosen by the isSafe flag. It then reuses or
 * adds a ScanResultFragment in the content container and builds a ScanPresenterImpl from the
 * sources, the intent's scan result and that fragment. close shows an end-page overlay whose model
 * also depends on isSafe, and it clears the flag when the flag was set.
 */
package com.free.innovations.mobile.security.antivirus.scan;

import android.content.Intent;
import android.os.Bundle;

import com.free.innovations.mobile.security.antivirus.R;
import com.free.innovations.mobile.security.antivirus.base.BaseEndPageActivity;
import com.free.innovations.mobile.security.antivirus.scan.result.ScanResult;
import com.free.innovations.mobile.security.antivirus.trustlist.data.TrustListRepository;
import com.free.innovations.mobile.security.antivirus.util.scheduler.SchedulerProviderImpl;
import com.free.innovations.mobile.security.antivirus.util.FragmentUtils;

/**
 * 扫描结果界面
 */

public class ScanResultActivity extends BaseEndPageActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.scanresult_alldata_activity;
    }

    @Override
    protected int getStatusBarColor() {
        return 0;
    }


    @Override
    protected void initData() {
        // Called before any of the source fields below is read.
        initSources(true);

        Intent intent = getIntent();
        if (intent != null) {

            // Both branches pass the same code; the isSafe flag decides only which controller
            // callback receives it.
            if (serviceSourceAlt.isSafe()) {
                endPageController.onErrorCodeChanged(0x6000);
            } else {
                endPageController.onScanStateChanged(0x6000);
            }

            // Read as a Serializable extra under EXTRA_RESULT; if the extra is absent this is null
            // and is passed to the presenter as is.
            ScanResult result = (ScanResult) intent.getSerializableExtra("EXTRA_RESULT");

            ScanResultFragment resultFragment =
                    (ScanResultFragment) getSupportFragmentManager().findFragmentById(R.id.common_content_layout);
            // Looking in the container first avoids adding a second fragment when the fragment
            // manager has already restored one after recreation.
            if (resultFragment == null) {
                resultFragment = ScanResultFragment.newInstance();
                FragmentUtils.addFragment(getSupportFragmentManager(), resultFragment, R.id.common_content_layout);
            }

            TrustListRepository trustListRepository = new TrustListRepository(this);
            // The presenter gets the fragment as one of its arguments; the activity keeps no field
            // for it.
            ScanPresenterImpl presenter =
                    new ScanPresenterImpl(scanSource, boostSource, settingsSource, serviceSource,
                            trustListRepository, result, resultFragment,
                            SchedulerProviderImpl.getInstance());
        }
    }

    @Override
    protected void setupToolbar() {

    }
    @Override
    public void close() {
        // When the flag is set, it is reset before the error-style model is shown, so the next
        // close uses the normal end model unless something sets the flag again.
        if(serviceSourceAlt.isSafe()){
            serviceSourceAlt.setSafe(false);
            showEndPageOverlay(endPageController.createErrorEndViewModel(
                    getString(R.string.endview_tittle_safe),
                    R.mipmap.common_safe_icon,
                    getString(R.string.endview_tittle_con),
                    0x6000));
        }
        else{
            showEndPageOverlay(endPageController.createEndViewModel(
                    getString(R.string.endview_tittle_safe),
                    R.mipmap.common_safe_icon,
                    getString(R.string.endview_tittle_con),
                    0x6000));
        }

    }
}
