/*
 * Abstract base implementing PaywallExperimentType, adding no members of its own.
 */
package base2;

public abstract class BaseImpl implements PaywallExperimentType
{
}
