/*
 * An interface with no members, so implementing it adds nothing.
 */
package ua.com.wl.dlp.domain.interactors.internal

interface CitiesInteractor
