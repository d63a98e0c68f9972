package com.zenlavo.nbox.base;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * The parent of the app's fragments: inflates the layout of initContentView as a data binding,
 * creates the fragment's own ViewModel (the class of the second type argument, else BaseViewModel)
 * and binds it as variable initVariableId(). The hooks then run in this order: initParam, initView,
 * onViewCreatedCompat, initData, initViewObservable, initListener, bindListeners.
 * It does not register with EventBus; fragments that subscribe register themselves.
 */
public abstract class BaseFragment<V extends ViewDataBinding, VM extends BaseViewModel> extends Fragment
        implements IBaseFragment {
    protected V binding;
    protected VM viewModel;

    /**
     * @return the layout id of this page
     */
    public abstract int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    /**
     * @return the BR id the ViewModel is bound under
     */
    public abstract int initVariableId();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, initContentView(inflater, container, savedInstanceState), container, false);
        return binding.getRoot();
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initParam();
        Class<VM> modelClass;
        Type type = getClass().getGenericSuperclass();
        // Index 1 is VM, as in BaseActivity: the subclass extends BaseFragment with concrete type
        // arguments, otherwise a plain BaseViewModel is used.
        if (type instanceof ParameterizedType) {
            modelClass = (Class<VM>) ((ParameterizedType) type).getActualTypeArguments()[1];
        } else {
            modelClass = (Class<VM>) BaseViewModel.class;
        }
        // Scoped to this fragment, so every page has its own ViewModel.
        viewModel = new ViewModelProvider(this).get(modelClass);
        binding.setLifecycleOwner(getViewLifecycleOwner());
        binding.setVariable(initVariableId(), viewModel);
        getLifecycle().addObserver(viewModel);
        initView(view);
        onViewCreatedCompat();
        initData();
        initViewObservable();
        initListener();
        bindListeners();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding.unbind();
    }

    @Override
    public void initParam() {
    }

    /**
     * Finds the page's views; runs before bindListeners.
     */
    public void initView(View view) {
    }

    public void onViewCreatedCompat() {
    }

    @Override
    public void initData() {
    }

    @Override
    public void initViewObservable() {
    }

    /**
     * Attaches the listeners; runs after initData.
     */
    public void initListener() {
    }

    public void bindListeners() {
    }

    @Override
    public void onContentReload() {
    }

    /**
     * 跳转页面
     */
    public void openActivity(Class<?> clz) {
        startActivity(new Intent(requireContext(), clz));
    }

    public void startActivity(Class<?> clz) {
        openActivity(clz);
    }
}
