// Stand-in for the support annotations (the support library is not served): marks a value that is never null.
package android.support.annotation;

public @interface NonNull {
}
