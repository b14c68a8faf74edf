package com.zalsavex.app.data.dao;

import com.zalsavex.app.data.entity.UserEntity;

import unnamed.b30;

/**
 * Suspending access to the users table. UserDao_Impl holds the SQL.
 */
public interface UserDao {
    Object getCurrentUser(b30 continuation);

    Object insertOrUpdate(UserEntity userEntity, b30 continuation);

    Object clear(b30 continuation);

    Object clearByUserId(int i, b30 continuation);
}
