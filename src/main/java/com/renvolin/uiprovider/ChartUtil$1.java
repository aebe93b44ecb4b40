package com.renvolin.uiprovider;
