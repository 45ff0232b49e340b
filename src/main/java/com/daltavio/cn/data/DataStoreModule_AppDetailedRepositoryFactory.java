/*
 * Builds an AppDetailedProviderStore on each get() by passing the DataLayer from the supplied
 * provider to DataStoreModule.AppDetailedRepository. The factory caches nothing, and create is its
 * static constructor.
 */
package com.daltavio.cn.data;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DataStoreModule_AppDetailedRepositoryFactory
    implements Factory<DataLayer.AppDetailedProviderStore> {
  private final DataStoreModule module;

  private final Provider<DataLayer> dataLayerProvider;

  public DataStoreModule_AppDetailedRepositoryFactory(
      DataStoreModule module, Provider<DataLayer> dataLayerProvider) {
    assert module != null;
    this.module = module;
    assert dataLayerProvider != null;
    this.dataLayerProvider = dataLayerProvider;
  }

  @Override
  public DataLayer.AppDetailedProviderStore get() {
    DataLayer.AppDetailedProviderStore store = module.AppDetailedRepository(dataLayerProvider.get());
    // The @Provides method is not marked @Nullable, so a null store is rejected here rather than
    // reaching injection sites.
    if (store == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return store;
  }

  public static Factory<DataLayer.AppDetailedProviderStore> create(
      DataStoreModule module, Provider<DataLayer> dataLayerProvider) {
    return new DataStoreModule_AppDetailedRepositoryFactory(module, dataLayerProvider);
  }
}
