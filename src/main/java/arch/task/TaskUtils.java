/*
 * A final class that has no members apart from its private constructor.
 */
package arch.task;

public final class TaskUtils {

    private TaskUtils() {
    }
}
