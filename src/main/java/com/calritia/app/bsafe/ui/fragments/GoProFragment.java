/*
 * Shows one go-premium button and hands its clicks to the hosting activity. onAttach casts the
 * activity to OnButtonClickListener, so the host must implement it. mListener is set from onAttach
 * until onDetach, and goPro from onCreateView until onDestroyView.
 */
package com.calritia.app.bsafe.ui.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.calritia.app.bsafe.R;
import com.calritia.app.bsafe.listeners.OnButtonClickListener;

public class GoProFragment extends Fragment implements View.OnClickListener {

    private final String TAG = GoProFragment.class.getSimpleName();

    private OnButtonClickListener mListener;
    private Button goPro;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Log.d(TAG, "lifecycle onCreate");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.d(TAG, "lifecycle onCreateView");
        View view = inflater.inflate(R.layout.fragment_go_pro, container, false);
        goPro = (Button) view.findViewById(R.id.go_premium_banner_main);
        goPro.setOnClickListener(this);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        goPro = null;
    }

    @Override
    public void onClick(View v) {
        // Every click goes to the listener, whichever view sent it.
        mListener.onButtonClick(v);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mListener = (OnButtonClickListener) activity;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    /**
     * Works only while the view exists, because goPro is null after onDestroyView.
     */
    public void setVisibility(int visibility) {
        goPro.setVisibility(visibility);
    }

}
