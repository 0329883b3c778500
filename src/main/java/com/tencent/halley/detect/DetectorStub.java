/*
 * Empty package-private class that declares no fields or methods.
 */
package com.tencent.halley.detect;

class DetectorStub {
}
