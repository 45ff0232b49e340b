/*
 * Adapts the module's ThemesListRepository method to Dagger's Factory interface. Each get() takes
 * a DataLayer from the injected provider, hands it to that method and returns the resulting store,
 * rejecting null. The static create() only forwards to the constructor.
 */
package com.daltavio.cn.data;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DataStoreModule_ThemesListRepositoryFactory implements Factory<DataLayer.ThemesListProviderStore> {

    private final DataStoreModule module;
    private final Provider<DataLayer> dataLayerProvider;

    public DataStoreModule_ThemesListRepositoryFactory(
            DataStoreModule module, Provider<DataLayer> dataLayerProvider) {
        assert module != null;
        this.module = module;
        assert dataLayerProvider != null;
        this.dataLayerProvider = dataLayerProvider;
    }

    @Override
    public DataLayer.ThemesListProviderStore get() {
        DataLayer.ThemesListProviderStore store = module.ThemesListRepository(dataLayerProvider.get());
        // Throwing NullPointerException here makes a null store surface at injection time, not
        // later inside whatever receives it.
        if (store == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return store;
    }

    public static Factory<DataLayer.ThemesListProviderStore> create(
            DataStoreModule module, Provider<DataLayer> dataLayerProvider) {
        return new DataStoreModule_ThemesListRepositoryFactory(
                module, dataLayerProvider);
    }
}
