/*
 * Passes every gp5 call it overrides straight to delegate and returns the delegate's result.
 * Because delegate is a public var, assigning a new one redirects all later calls.
 */
package unnamed

import java.io.InterruptedIOException
import java.util.concurrent.TimeUnit

/**
 * A timeout that defers all behavior to another timeout.
 */
open class ForwardingTimeout(
        @JvmField var delegate: gp5
) : gp5() {

    override fun g(timeout: Long, unit: TimeUnit): gp5 = delegate.g(timeout, unit)

    override fun c() = delegate.c()

    override fun e() = delegate.e()

    override fun d(deadlineNanoTime: Long): gp5 = delegate.d(deadlineNanoTime)

    @Throws(InterruptedIOException::class) override fun f() = delegate.f()

    override fun a(): gp5 = delegate.a()

    override fun b(): gp5 = delegate.b()
}
