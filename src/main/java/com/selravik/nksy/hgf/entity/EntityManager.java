package com.selravik.nksy.hgf.entity;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.utils.Array;

/**
 * Keeps entities in the order they were added, and updates and draws them in that order.
 */
public class EntityManager<T extends AbstractEntity> {

    private final Array<T> entities = new Array<>();

    public void addEntity(T entity) {
        entities.add(entity);
    }

    /**
     * The live list: callers may clear it or remove from it.
     */
    public Array<T> getEntities() {
        return entities;
    }

    /**
     * Walks by index, since an entity's update may iterate this same list.
     */
    public void update() {
        for (int i = 0; i < entities.size; i++) {
            entities.get(i).update();
        }
    }

    public void render(Batch batch) {
        for (int i = 0; i < entities.size; i++) {
            entities.get(i).draw(batch);
        }
    }
}
