/*
 * Declares the suspending user operations, each taking a Continuation: read the current user,
 * upsert one user, clear all users or clear one by id.
 */
package com.zalsavex.app.data.dao;

import com.zalsavex.app.data.entity.UserEntity;


public interface UserDao {
    Object getCurrentUser(kotlin.coroutines.Continuation continuation);

    Object insertOrUpdate(UserEntity userEntity, kotlin.coroutines.Continuation continuation);

    Object clear(kotlin.coroutines.Continuation continuation);

    Object clearByUserId(int i, kotlin.coroutines.Continuation continuation);
}
