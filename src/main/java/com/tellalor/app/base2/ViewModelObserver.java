package com.tellalor.app.base2;

import android.view.View;

/**
 * Listens to a view model: status events such as BaseViewModel.IS_REFRESH_DATA_SUCCESS, and the
 * view being redrawn with new data.
 */
public interface ViewModelObserver {
    void onStatusChanged(BaseViewModel viewModel, String action, Object object);

    /**
     * Called only after a successful reload, just before the success status event.
     */
    void onViewChanged(BaseViewModel viewModel, View view, Object object);
}
