package uSDK;

import org.robolectric.shadows.ShadowLog;

import java.util.stream.Collectors;

public class Logs
{
    /** The messages logged under tag since the test began, one a line. */
    public static String of(String tag)
    {
        return ShadowLog.getLogsForTag(tag).stream().map(log -> log.msg).collect(Collectors.joining("\n"));
    }
}
