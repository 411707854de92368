/*
 * Holds a shared pool that creates ExpStar objects on demand when obtain finds no freed one.
 */
package com.selravik.nksy.hgf;

import com.badlogic.gdx.utils.Pool;
import com.selravik.nksy.hgf.entity.ExpStar;

public class PoolManager {

    public static final Pool<ExpStar> starPool = new Pool<ExpStar>() {
        @Override
        protected ExpStar newObject() {
            return new ExpStar();
        }
    };
}
