/*
 * Couples the charge dialog with its helper. The screen implements ChargeBasePresenter to receive
 * a ChargeBaseView through ResultCallback, and ChargeBaseView adds nothing beyond
 * VisibilityListener.
 */
package com.free.innovations.mobile.security.antivirus.charge;

import com.free.innovations.mobile.security.antivirus.base.ResultCallback;
import com.free.innovations.mobile.security.antivirus.base.VisibilityListener;

public interface ChargeBaseContract {

    interface ChargeBasePresenter extends ResultCallback<ChargeBaseView> {

    }

    interface ChargeBaseView extends VisibilityListener {

    }
}
