package com.alsavio.sticklite.appinterface;

import android.os.Bundle;

/**
 * Receives what an adapter reports: the "path" of a chosen item, or the "callback_iap_unlock" flag
 * for a tap on a locked one.
 */
public interface IAdapterCallback {

    void adapterCallback(Bundle bundle);
}
