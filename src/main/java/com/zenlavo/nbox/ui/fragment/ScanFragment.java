/*
 * Fragment that builds a code-scanning view in code and passes each decoded result, as its string
 * form, to the handler given through setResultHandler. Once the view is created, it is bound to
 * this fragment's lifecycle.
 */
package com.zenlavo.nbox.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ailiwean.core.Result;
import com.ailiwean.core.view.style1.NBZxingView;
import com.zenlavo.nbox.listener.ScanDeviceListener;

public class ScanFragment extends androidx.fragment.app.Fragment {
    public NBZxingView scanView;
    private ScanDeviceListener resultHandler;
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        scanView = new NBZxingView(getContext(), null, 0){
            @Override
            public void resultBack(Result result) {
                // The handler is called directly, so setResultHandler must be called before
                // scanning can produce a result.
                resultHandler.onSuccess(result.toString());
            }
        };
        return scanView;
    }
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding happens here because onCreateView must first have returned the view; this hands
        // the fragment itself to the view as the lifecycle owner.
        scanView.bindLifecycle(this);
    }

    public void setResultHandler(ScanDeviceListener resultHandler){
        this.resultHandler = resultHandler;
    }
}
