package pool;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class SynchronizedPoolTest {
    @Test
    public void handsBackWhatWasReleasedAndIsBounded() {
        SynchronizedPool<StringBuilder> pool = new SynchronizedPool<>(2);
        StringBuilder a = new StringBuilder("a");
        StringBuilder b = new StringBuilder("b");
        assertNull(pool.acquire());
        assertTrue(pool.release(a));
        assertTrue(pool.release(b));
        assertFalse(pool.release(new StringBuilder("c")));
        assertSame(b, pool.acquire());
        assertSame(a, pool.acquire());
        assertNull(pool.acquire());
    }
}
