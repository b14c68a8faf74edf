/*
 * Builds a TeamLeaderRepository around a PurchaseRepository taken from another provider. Each
 * create call makes a new factory instead of sharing one.
 */
package com.zalsavex.app.data.repository;


public final class TeamLeaderRepository_Factory implements javax.inject.Provider {
    private final javax.inject.Provider purchaseRepositoryProvider;

    private TeamLeaderRepository_Factory(javax.inject.Provider provider) {
        this.purchaseRepositoryProvider = provider;
    }

    @Override
    public TeamLeaderRepository get() {
        // The dependency is fetched on every get, so whether team leader repositories share one
        // PurchaseRepository depends on how the passed provider scopes it.
        return newInstance((PurchaseRepository) this.purchaseRepositoryProvider.get());
    }

    public static TeamLeaderRepository_Factory create(javax.inject.Provider provider) {
        return new TeamLeaderRepository_Factory(provider);
    }

    public static TeamLeaderRepository newInstance(PurchaseRepository purchaseRepository) {
        return new TeamLeaderRepository(purchaseRepository);
    }
}
