package api.client;

// Tag type passed to ResumingConnectionCallbacks' constructor.
public final class ResumingCallbacksMarker {}
