package state;

import app.movie.source.MovieSource;

public class StreamState
{
    public boolean closed;
    public boolean finished;
    /**
     * index is fixed at construction. owner can be replaced through setOwner.
     */
    public final int index;
    public MovieSource owner;

    public StreamState(int index, MovieSource owner)
    {
        this.index = index;
        this.owner = owner;
    }

    public MovieSource getOwner()
    {
        return owner;
    }

    public void setOwner(MovieSource owner)
    {
        this.owner = owner;
    }
}
