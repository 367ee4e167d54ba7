/*
 * Fixed-capacity object pool that runs SimplePool's acquire and release under one lock object, so
 * concurrent threads take turns changing the pool. maxPoolSize caps how many idle instances are
 * kept.
 */
package pool;

import androidx.core.util.Pools;

public class SynchronizedPool<T> extends Pools.SimplePool<T> {
    public final Object lock = new Object();

    public SynchronizedPool(int maxPoolSize) {
        super(maxPoolSize);
    }

    @Override
    public T acquire() {
        synchronized(this.lock) {
            return super.acquire();
        }
    }

    @Override
    public boolean release(T instance) {
        synchronized(this.lock) {
            return super.release(instance);
        }
    }
}
