/*
 * Combines transport, volume and content-browsing control into one renderer-facing type.
 */
package media.control

interface MediaRendererControl : AVTransportControl, VolumeControl, ContentBrowser
