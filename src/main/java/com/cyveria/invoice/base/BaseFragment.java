/*
 * Base fragment that inflates a subclass layout and hands the view to initView once it has been
 * created. It is registered on the EventBus only while its view exists. It can also veto the
 * activity's back action.
 */
package com.cyveria.invoice.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import de.greenrobot.event.EventBus;

import event.EventMessage;

public abstract class BaseFragment extends Fragment {
    public abstract int getResID();

    public abstract void initView(View v);

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Registration is paired with the unregister in onDestroyView, so it follows the view
        // lifecycle and not the fragment lifecycle.
        EventBus.getDefault().register(this);
        View root = inflater.inflate(getResID(), container, false);
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    /**
     * BaseActivity calls this for visible fragments. Returning false stops the activity's own back
     * action, and true lets it go ahead.
     */
    public boolean onBackPressed() {
        return true;
    }

    public void onEvent(EventMessage event) {
    }

    /**
     * Final and empty, so subclasses can receive EventMessage only through onEvent.
     */
    public final void onEventMainThread(EventMessage event) {
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
