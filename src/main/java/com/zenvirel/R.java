package com.zenvirel;

public final class R {
}
