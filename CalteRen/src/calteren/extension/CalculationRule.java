/*
 * Contract for pluggable binary integer operations applied by calculation nodes.
 */
package calteren.extension;

public interface CalculationRule {

	public int calculate( int left, int right ); 
}
