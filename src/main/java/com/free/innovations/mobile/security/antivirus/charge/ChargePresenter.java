/*
 * Links a presenter-side contract object with a charge recorder and service state. The constructor
 * stores all three, then passes itself back through onResult so the contract object holds this
 * instance; onShow and onHide do nothing.
 */
package com.free.innovations.mobile.security.antivirus.charge;

import com.free.innovations.mobile.security.antivirus.charge.source.ChargeRecorder;
import com.free.innovations.mobile.security.antivirus.service.source.ServiceState;

public class ChargePresenter implements ChargeBaseContract.ChargeBaseView {
    private ChargeBaseContract.ChargeBasePresenter view;
    private ChargeRecorder recorder;
    private ServiceState serviceSource;

    public ChargePresenter(ChargeBaseContract.ChargeBasePresenter view, ChargeRecorder recorder,
                           ServiceState serviceSource) {
        this.view = view;
        this.recorder = recorder;
        this.serviceSource = serviceSource;

        this.view.onResult(this);
    }

    @Override
    public void onHide() {

    }

    @Override
    public void onShow() {

    }

}
