# Layout for the runtime stand-in's loader: Type name left top width height [text], in dip.
Label lppm 10 70 300 40
EditText txtlog 10 115 300 150
