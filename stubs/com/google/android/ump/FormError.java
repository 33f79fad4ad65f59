// Stand-in for UMP's FormError: the error of a consent update or form (none ever occurs here).
package com.google.android.ump;

public class FormError {
}
