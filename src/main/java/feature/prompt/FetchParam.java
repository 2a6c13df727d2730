/*
 * Immutable value wrapping one boolean, with equals, hashCode and toString all based solely on
 * that boolean.
 */
package feature.prompt;


public final class FetchParam
{
    public final boolean fetchFirstPage;

    public FetchParam(final boolean fetchFirstPage)
    {
        this.fetchFirstPage = fetchFirstPage;
    }

    @Override
    public final boolean equals(final Object obj)
    {
        // Identity returns true at once. Otherwise the result is true only for another FetchParam
        // with the same flag, so null and other types give false.
        if (this != obj)
        {
            if (obj instanceof FetchParam)
            {
                FetchParam param = (FetchParam) obj;
                if (this.fetchFirstPage == param.fetchFirstPage)
                {
                    return true;
                }
            }

            return false;
        }
        else
        {
            return true;
        }
    }

    @Override
    public final int hashCode()
    {
        // Boolean.hashCode gives 1231 for true and 1237 for false, which keeps hashing consistent
        // with equals.
        return Boolean.hashCode(this.fetchFirstPage);
    }

    @Override
    public final String toString()
    {
        // For example, new FetchParam(true) prints Param(fetchFirstPage=true).
        return "Param(fetchFirstPage=" + this.fetchFirstPage + ")";
    }
}
