package task.priority;

/**
 * Abstract class with no members. It cannot be instantiated and only serves as a base type.
 */
public abstract class PriorityTask {
}
