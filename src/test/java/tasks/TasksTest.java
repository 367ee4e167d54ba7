package tasks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TasksTest {
    @Test
    public void resultAndFailureReachTheirListeners() throws Exception {
        List<Object> heard = new ArrayList<>();
        Task<String> done = Tasks.forResult("coins");
        done.addOnSuccessListener(heard::add);
        TaskImpl<String> failing = new TaskImpl<>();
        failing.addOnFailureListener(heard::add);
        failing.addOnSuccessListener(heard::add);
        Exception boom = new IllegalStateException("boom");
        failing.setException(boom);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(List.of("coins", boom), heard);
        assertEquals("coins", done.getResult(IllegalStateException.class));
        try {
            failing.getResult(IllegalStateException.class);
            throw new AssertionError("no exception");
        } catch (IllegalStateException e) {
            assertSame(boom, e);
        }
    }

    @Test
    public void allTasksCounterReportsFailuresAndCancels() {
        Executor now = TaskExecutors.BACKGROUND;
        TaskImpl<Void> group = new TaskImpl<>();
        Tasks.AllTasksListener counter = new Tasks.AllTasksListener(3, group);
        List<TaskImpl<String>> members = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            TaskImpl<String> member = new TaskImpl<>();
            member.addOnSuccessListener(now, counter).addOnFailureListener(now, counter).addOnCanceledListener(now, counter);
            members.add(member);
        }
        members.get(0).setException(new Exception("a"));
        members.get(1).setResult("b");
        members.get(2).setException(new Exception("c"));
        assertEquals("2 out of 3 underlying tasks failed", group.getException().getMessage());

        TaskImpl<Void> canceledGroup = new TaskImpl<>();
        Tasks.AllTasksListener cancelCounter = new Tasks.AllTasksListener(2, canceledGroup);
        TaskImpl<Void> inner = new TaskImpl<>();
        Tasks.AllTasksListener innerCounter = new Tasks.AllTasksListener(1, inner);
        inner.addOnSuccessListener(now, cancelCounter).addOnFailureListener(now, cancelCounter).addOnCanceledListener(now, cancelCounter);
        Tasks.forResult("x").addOnSuccessListener(now, cancelCounter);
        innerCounter.onCanceled();

        assertTrue(inner.isCanceled());
        assertTrue(canceledGroup.isCanceled());
        assertFalse(canceledGroup.isSuccessful());
    }
}
