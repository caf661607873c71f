/*
 * Reports whether shop chains are enabled, as a non-suspending check.
 */
package ua.com.wl.dlp.domain.interactors.internal

interface ChainsInteractor {
    fun isChainsEnabled(): Boolean
}
