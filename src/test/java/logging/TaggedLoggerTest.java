package logging;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TaggedLoggerTest {
    @Test
    public void writesAtEachLevel() {
        TaggedLogger logger = new TaggedLogger(new LogcatWriter(1, null), "Repo", "conn_1");
        logger.logDebug("got %d", null, 3);
        logger.logWarning("slow");
        logger.logErrorWithStack("lost", new RuntimeException("x"));

        List<Integer> levels = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Repo")) {
            levels.add(item.type);
        }
        assertEquals(List.of(Log.DEBUG, Log.WARN, Log.ERROR), levels);
        assertEquals("conn_1 - got 3", ShadowLog.getLogsForTag("Repo").get(0).msg);
    }
}
