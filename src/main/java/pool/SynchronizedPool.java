package pool;

import androidx.core.util.Pools;

public class SynchronizedPool<T> extends Pools.SimplePool {
    public final Object lock = new Object();

    public SynchronizedPool(int maxPoolSize) {
        super(maxPoolSize);
    }

    @Override
    public T acquire() {
        synchronized(this.lock) {
            return (T) super.acquire();
        }
    }

    @Override
    public boolean release(Object instance) {
        synchronized(this.lock) {
            return super.release(instance);
        }
    }
}
