/*
 * Matches an Android Uri against optional regular expressions for scheme, host and path. A null
 * pattern accepts anything for its part. A non-null pattern needs that part present and matched in
 * full. Equality and hashing use all three patterns together.
 */
package app.airship2;

import android.net.Uri;
import java.util.regex.Pattern;

public final class UrlPattern
{
    public final Pattern schemePattern;
    public final Pattern hostPattern;
    public final Pattern pathPattern;

    public UrlPattern( Pattern schemePattern, Pattern hostPattern, Pattern pathPattern )
    {
        this.schemePattern = schemePattern;
        this.hostPattern = hostPattern;
        this.pathPattern = pathPattern;
    }

    public final boolean matches( Uri uri )
    {
        String path;

        // Pattern.matches needs the whole string to match, not a substring. A Uri without a scheme
        // fails whenever a scheme pattern is set.
        if ( schemePattern != null && ( uri.getScheme() == null || !schemePattern.matcher( uri.getScheme() ).matches() ) )
        {
            return false;
        }
        if ( hostPattern != null && ( uri.getHost() == null || !hostPattern.matcher( uri.getHost() ).matches() ) )
        {
            return false;
        }
        if ( uri.isOpaque() )
        {
            path = uri.getSchemeSpecificPart();
        }
        else
        {
            path = uri.getPath();
        }
        if ( pathPattern != null && ( path == null || !pathPattern.matcher( path ).matches() ) )
        {
            return false;
        }
        return true;
    }

    @Override
    public final boolean equals( Object other )
    {

        if ( this == other ) return true;
        if ( other == null || getClass() != other.getClass() ) return false;

        UrlPattern that = (UrlPattern) other;

        // java.util.regex.Pattern does not override equals, so patterns compare by identity. Two
        // UrlPatterns built from separately compiled, identical regexes are therefore unequal.
        if ( this.schemePattern != null ? !this.schemePattern.equals( that.schemePattern ) : that.schemePattern != null )
        {
            return false;
        }

        if ( this.hostPattern != null ? !this.hostPattern.equals( that.hostPattern ) : that.hostPattern != null )
        {
            return false;
        }

        return this.pathPattern != null ? this.pathPattern.equals( that.pathPattern ) : that.pathPattern == null;
    }

    @Override
    public final int hashCode()
    {
        // Combines the parts with the multiplier 31, counting a null pattern as 0. This matches
        // equals, where two nulls count as equal.
        int result = this.schemePattern != null ? this.schemePattern.hashCode() : 0;
        result = 31 * result + ( this.hostPattern != null ? this.hostPattern.hashCode() : 0 );
        result = 31 * result + ( this.pathPattern != null ? this.pathPattern.hashCode() : 0 );
        return result;
    }
}
