package pool;

import support.ObjectPool;

public class SynchronizedPool<T> extends ObjectPool {
    public final Object lock = new Object();

    public SynchronizedPool(int maxPoolSize) {
        super(maxPoolSize, 1);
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
