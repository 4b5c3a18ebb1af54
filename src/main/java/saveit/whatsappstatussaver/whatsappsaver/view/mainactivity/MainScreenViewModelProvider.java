package saveit.whatsappstatussaver.whatsappsaver.view.mainactivity;

import androidx.lifecycle.m_2;

import functions.NoArgFunction;

import jvm.Lambda;
import jvm.TypeReference;

import providers.ViewModelCreator;

import viewmodel.StatusViewModel;

public final class MainScreenViewModelProvider extends Lambda implements NoArgFunction {
    public final m_2 owner;

    public MainScreenViewModelProvider(m_2 owner) {
        super(0);
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        return ViewModelCreator.create(this.owner, TypeReference.of(StatusViewModel.class));
    }
}
