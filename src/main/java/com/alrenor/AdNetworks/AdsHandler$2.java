package com.alrenor.AdNetworks;
