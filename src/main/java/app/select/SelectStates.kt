/*
 * Distinct marker instances for the states of SelectBuilderImpl, compared against its state field.
 */
package app.select

import app.concurrent.Symbol

object SelectStates {
    @JvmField
    val REG: Symbol = Symbol("STATE_REG")

    @JvmField
    val COMPLETED: Symbol = Symbol("STATE_COMPLETED")

    @JvmField
    val CANCELLED: Symbol = Symbol("STATE_CANCELLED")
}
