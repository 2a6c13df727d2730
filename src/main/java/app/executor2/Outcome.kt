package app.executor2

// kind 为 0 时 value 是异常, 为 1 时 value 是结果
class Outcome : QueueItem {

    val kind: Int
    val value: Any?

    constructor(value: Any?) : super() {
        kind = 1
        this.value = value
    }

    constructor(throwable: Throwable) : super() {
        kind = 0
        this.value = throwable
    }

    /**
     * Kind 0 rethrows the stored Throwable; any other kind returns value, which may be null.
     */
    override fun getOrThrow(): Any? {
        when (kind) {
            0 -> throw value as Throwable
            else -> return value
        }
    }

}
