/*
 * Adapts the module's UserGoldListRepository method to Dagger's Factory interface, in the same way
 * as the themes factory. On every call, get() asks the provider for a DataLayer, passes it through
 * the module method and returns the store.
 */
package com.daltavio.cn.data;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DataStoreModule_UserGoldListRepositoryFactory
        implements Factory<DataLayer.UserGoldProviderStore> {

    private final DataStoreModule module;
    private final Provider<DataLayer> dataLayerProvider;

    public DataStoreModule_UserGoldListRepositoryFactory(
            DataStoreModule module, Provider<DataLayer> dataLayerProvider) {
        // These assert checks run only when the JVM has assertions enabled; otherwise a null
        // argument is stored and fails on the first get().
        assert module != null;
        this.module = module;
        assert dataLayerProvider != null;
        this.dataLayerProvider = dataLayerProvider;
    }

    @Override
    public DataLayer.UserGoldProviderStore get() {
        DataLayer.UserGoldProviderStore store = module.UserGoldListRepository(dataLayerProvider.get());
        if (store == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return store;
    }

    public static Factory<DataLayer.UserGoldProviderStore> create(
            DataStoreModule module, Provider<DataLayer> dataLayerProvider) {
        return new DataStoreModule_UserGoldListRepositoryFactory(module, dataLayerProvider);
    }
}
