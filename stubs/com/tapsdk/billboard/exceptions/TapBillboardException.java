/* Stand-in for the TapTap SDK's billboard error. */
package com.tapsdk.billboard.exceptions;

public class TapBillboardException extends Exception
{
}
