/*
 * Declares an empty public class with no fields or methods.
 */
package caltatec;

public class Dummy {

}
