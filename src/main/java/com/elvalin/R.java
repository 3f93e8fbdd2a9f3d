package com.elvalin;

public final class R
{

}
