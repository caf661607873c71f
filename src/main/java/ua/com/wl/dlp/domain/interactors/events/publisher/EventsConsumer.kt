/*
 * Receives events; the in-variance lets a supertype's consumer take subtypes.
 */
package ua.com.wl.dlp.domain.interactors.events.publisher

interface EventsConsumer<in E> {
    fun consume(event: E)
}
