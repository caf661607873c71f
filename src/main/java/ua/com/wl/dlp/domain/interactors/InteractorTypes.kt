/*
 * Two empty classes, OffersSource and SocialProjectStatus, with no members.
 */
package ua.com.wl.dlp.domain.interactors

class OffersSource

class SocialProjectStatus
