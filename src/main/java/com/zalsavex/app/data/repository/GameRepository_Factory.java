/*
 * Dependency-injection factory that builds a GameRepository from three providers: the game DAO,
 * the game group DAO and the profile database.
 */
package com.zalsavex.app.data.repository;

import com.zalsavex.app.data.dao.GameDao;
import com.zalsavex.app.data.dao.GameGroupDao;
import com.zalsavex.app.database.ProfileDatabase;

import javax.inject.Provider;

public final class GameRepository_Factory implements Provider {
    private final Provider gameDaoProvider;
    private final Provider gameGroupDaoProvider;
    private final Provider databaseProvider;

    private GameRepository_Factory(Provider gameDaoProvider, Provider gameGroupDaoProvider, Provider databaseProvider) {
        this.gameDaoProvider = gameDaoProvider;
        this.gameGroupDaoProvider = gameGroupDaoProvider;
        this.databaseProvider = databaseProvider;
    }

    /**
     * Only stores the providers; nothing is resolved until get is called.
     */
    public static GameRepository_Factory create(Provider gameDaoProvider, Provider gameGroupDaoProvider, Provider databaseProvider) {
        return new GameRepository_Factory(gameDaoProvider, gameGroupDaoProvider, databaseProvider);
    }

    public static GameRepository newInstance(GameDao gameDao, GameGroupDao gameGroupDao, ProfileDatabase database) {
        return new GameRepository(gameDao, gameGroupDao, database);
    }

    @Override
    public GameRepository get() {
        // Each call asks every provider again and constructs a new GameRepository, so any sharing
        // of instances depends on the providers themselves. The untyped providers are cast here,
        // so a provider of the wrong type fails at this call.
        return newInstance((GameDao) this.gameDaoProvider.get(), (GameGroupDao) this.gameGroupDaoProvider.get(), (ProfileDatabase) this.databaseProvider.get());
    }
}
