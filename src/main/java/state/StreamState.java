/*
 * Mutable state of one stream: its index, fixed at construction, an owning VideoSource that can be
 * replaced, and public closed and finished flags.
 */
package state;

import app.movie.source.VideoSource;

public class StreamState
{
    public boolean closed;
    public boolean finished;
    public final int index;
    public VideoSource owner;

    public StreamState(int index, VideoSource owner)
    {
        this.index = index;
        this.owner = owner;
    }

    public VideoSource getOwner()
    {
        return owner;
    }

    public void setOwner(VideoSource owner)
    {
        this.owner = owner;
    }
}
